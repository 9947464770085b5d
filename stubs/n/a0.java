package n;

/** Stand-in for the outside media type of a request body: the Content-Type it is sent with. */
public class a0 {

    public final String value;

    public a0(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
