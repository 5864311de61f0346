package lk.bhasha.dinamina;

import static lk.bhasha.dinamina.DashboardHost.drawerRows;
import static lk.bhasha.dinamina.DashboardHost.tabTitles;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import newsapi.NewsApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lk.bhasha.dinamina.activities.DashboardActivity;
import lk.bhasha.dinamina.model.NewsCategorie.Categorie;
import lk.bhasha.dinamina.utill.AppHandler;
import lk.bhasha.dinamina.utill.DatabaseHandler;
import lk.bhasha.dinamina.utill.SetPageViewCount;
import lk.bhasha.dinamina.utill.SetPostLike;

/** The category download, a post view and a like, against the news API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsApiTest {

    private DashboardHost host;
    private NewsApiStandIn api;

    @Before
    public void setUp() throws Exception {
        host = new DashboardHost();
        Path served = Files.createTempFile("categories", ".json");
        Files.write(served, ("{\"categories\":[{\"id\":21,\"name\":\"World\"},{\"id\":22,\"name\":\"Science\"},"
                + "{\"id\":23,\"name\":\"Travel\"}]}").getBytes(StandardCharsets.UTF_8));
        api = new NewsApiStandIn(served);
        api.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private List<String> storedCategories() {
        List<String> stored = new ArrayList<>();
        for (Categorie categorie : DatabaseHandler.getInstance(host.app).getAllNewsCategories()) {
            stored.add(categorie.getId() + " " + categorie.getName());
        }
        return stored;
    }

    @Test
    public void downloadedCategoriesReplaceTheStoredOnes() throws Exception {
        DashboardActivity dashboard = host.launch();

        List<String> shown = Arrays.asList("නවතම", "World", "Science", "Travel");
        assertEquals(shown, tabTitles(dashboard));
        assertEquals(shown, drawerRows(dashboard));
        assertEquals(Arrays.asList("5005 නවතම", "21 World", "22 Science", "23 Travel"), storedCategories());
    }

    @Test
    public void anEmptyDatabaseAtLaunchIsFilledByTheDownload() throws Exception {
        DatabaseHandler.getInstance(host.app).deleteAll();

        DashboardActivity dashboard = host.launch();

        assertEquals(Arrays.asList("නවතම", "World", "Science", "Travel"), tabTitles(dashboard));
    }

    @Test
    public void withNoNetworkTheCategoriesStayAsTheyWere() throws Exception {
        host.disconnectNetwork();
        DashboardActivity dashboard = host.launch();

        assertEquals(Arrays.asList(DashboardTest.DEFAULTS), tabTitles(dashboard));
        assertEquals(Arrays.asList(DashboardTest.DEFAULTS), drawerRows(dashboard));
        assertEquals(12, storedCategories().size());
    }

    @Test
    public void aPostViewIsCountedInTheChosenLanguage() throws Exception {
        host.app.getSharedPreferences(AppHandler.PREFERENCES, 0).edit().putString(AppHandler.KEY_LANGUAGE, "en").commit();

        new SetPageViewCount(4711, host.app).execute();
        DashboardHost.finishBackgroundWork();

        assertEquals(Collections.singletonList("en"), api.views("4711"));
    }

    @Test
    public void aLikeIsRecordedForThatUser() throws Exception {
        new SetPostLike(host.app).execute("4711", "user-9");
        DashboardHost.finishBackgroundWork();

        assertEquals(Collections.singleton("user-9"), api.likes("4711"));
    }
}
