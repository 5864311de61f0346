/*
 * Mutable holder for one String, letting a method hand text back by setting it on a shared object.
 */
package lk.bhasha.dinamina.utill;

public class TextPassReference {
    public String text;

    public TextPassReference(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
