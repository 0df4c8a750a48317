package model;

/**
 * One FAQ row: a question or one of its answers. A question and its answer share the same id.
 */
public final class FaqItem {
    private final String text;
    private final boolean question;
    private final int id;

    public FaqItem(String text, boolean question, int id) {
        this.text = text;
        this.question = question;
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public boolean isQuestion() {
        return question;
    }

    public int getId() {
        return id;
    }
}
