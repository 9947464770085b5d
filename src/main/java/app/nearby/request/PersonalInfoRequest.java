/*
 * A single-field body carrying a userId set by the constructor.
 */
package app.nearby.request;

public class PersonalInfoRequest {

    public String userId;

    public PersonalInfoRequest(String userId) {
        this.userId = userId;
    }

}
