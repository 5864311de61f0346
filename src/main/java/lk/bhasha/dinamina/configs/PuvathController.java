package lk.bhasha.dinamina.configs;

import android.app.Application;
import android.graphics.Bitmap;

import java.util.List;

import lk.bhasha.dinamina.model.NewsCategorie.Categorie;

/**
 * Application class: holds the category list that the dashboard shows and the screenshot that
 * AboutActivity shows.
 */
public class PuvathController extends Application {

    private List<Categorie> categories;
    private Bitmap screenShot;

    public List<Categorie> getCategories() {
        return categories;
    }

    public void setCategories(List<Categorie> categories) {
        this.categories = categories;
    }

    public Bitmap getScreenShot() {
        return screenShot;
    }

    public void setScreenShot(Bitmap screenShot) {
        this.screenShot = screenShot;
    }
}
