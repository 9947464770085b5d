/*
 * Binds the chat screen: a title, the message list, the input field and the send button. inflate
 * creates the tree without a parent, and bind casts the root to LinearLayout and finds the four
 * views by id. The private root field is reached only through getRoot, whose result is marked
 * non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.alneto.app.android.R;

/** Binding of R.layout.talk. */
public final class TalkBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView titleText;
    public final RecyclerView messageList;
    public final EditText messageInput;
    public final Button sendButton;

    private TalkBinding(LinearLayout rootView, TextView titleText, RecyclerView messageList, EditText messageInput, Button sendButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.messageList = messageList;
        this.messageInput = messageInput;
        this.sendButton = sendButton;
    }

    /**
     * NonNull holds only while bind receives a non-null root. A null root passes the cast but
     * fails at the first findViewById with a NullPointerException.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TalkBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.talk, null, false));
    }

    public static TalkBinding bind(View rootView) {
        return new TalkBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.tv_title),
                rootView.findViewById(R.id.rv_talk),
                rootView.findViewById(R.id.et_message),
                rootView.findViewById(R.id.btn_send));
    }
}
