/*
 * A single url field, so one class serves both uses.
 */
package app.nearby.dto;

/**
 * Photo of a profile; also the reply of OrderApi.uploadImage.
 */
public class PhotoItem {

    public String url;

}
