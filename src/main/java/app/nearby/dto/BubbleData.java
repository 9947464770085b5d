/*
 * Any of the six lists may be absent from a reply and so be null. A screen reading one name sees
 * nothing from the others.
 */
package app.nearby.dto;

import java.util.List;

/**
 * Scrolling notice texts of the pay screens. The copied screens read the same list under
 * different names; each name is its own JSON key.
 */
public class BubbleData {

    public List<String> messages;

    public List<String> bubbles;

    public List<String> contents;

    public List<String> texts;

    public List<String> notices;

    public List<String> tags;

}
