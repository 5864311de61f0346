/*
 * Holds the list read from the categories JSON. Categorie is an inner, non-static class, so code
 * outside Gson makes one through an enclosing instance, as in outer.new Categorie().
 */
package lk.bhasha.dinamina.model;

import java.util.List;

/**
 * The categories JSON, {"categories":[{"id":1,"name":"..."}, ...]}, as Gson reads it.
 */
public class NewsCategorie {

    private List<Categorie> categories;

    public List<Categorie> getCategories() {
        return categories;
    }

    public class Categorie {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
