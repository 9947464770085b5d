package app.chatkit.core.call.nertc.constant;

/** The extras of an incoming call that its notification carries on to the call screen. */
public class CallExtrasKeys {

    public static final String REQUEST_ID = "invent_requestId";
    public static final String CHANNEL_ID = "invent_channelId";
    public static final String FROM_ACCOUNT = "invent_fromAccountId";
    public static final String CHANNEL_TYPE = "invent_channel_type";
    public static final String CALL_TYPE = "invent_call_type";

    public static final String[] KEYS = {REQUEST_ID, CHANNEL_ID, FROM_ACCOUNT, CHANNEL_TYPE, CALL_TYPE};
}
