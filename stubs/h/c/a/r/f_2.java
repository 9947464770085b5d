// Stand-in for an image-loading library known here only by obfuscated names (not served):
// the options builder: m sets the placeholder, h the error image, d crops to a circle.
package h.c.a.r;

public class f_2 extends a {

    public f_2 m(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public f_2 h(int error) {
        this.error = error;
        return this;
    }

    public f_2 d() {
        this.circleCrop = true;
        return this;
    }
}
