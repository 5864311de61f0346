package lk.bhasha.dinamina.model;

/**
 * A news item that the dashboard holds for its screens.
 */
public class NewsObject {
}
