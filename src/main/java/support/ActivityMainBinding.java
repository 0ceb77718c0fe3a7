/*
 * Gathers the main screen's views so MainActivity can reach them without repeated lookups: the
 * drawer root, the included app bar binding, the bottom navigation and the drawer's navigation
 * view.
 */
package support;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import app.ui.binding.AppBarMainBinding;

/**
 * View binding of activity_main (built by hand in MainActivity.onCreate).
 */
public final class ActivityMainBinding implements ViewBinding {
    public final DrawerLayout rootView;
    public final AppBarMainBinding appBarMain;
    public final BottomNavigationView bottomNavigationView;
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;

    public ActivityMainBinding(DrawerLayout rootView, AppBarMainBinding appBarMain, BottomNavigationView bottomNavigationView, DrawerLayout drawerLayout, NavigationView navView) {
        this.rootView = rootView;
        this.appBarMain = appBarMain;
        this.bottomNavigationView = bottomNavigationView;
        this.drawerLayout = drawerLayout;
        this.navView = navView;
    }

    /**
     * The return type is narrowed to DrawerLayout, so callers can work with the drawer without a
     * cast.
     */
    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }
}
