// Stand-in for an image-loading library known here only by obfuscated names (not served):
// request options (placeholder and error image, circle crop).
package h.c.a.r;

public class a {
    public int placeholder;
    public int error;
    public boolean circleCrop;
}
