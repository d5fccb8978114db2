/*
 * Hosts one page at a time in the content frame and a drawer list whose rows come from the
 * parallel icons, titles and menus arrays, all indexed by menu position. onCreate wires the drawer
 * and reopens the position saved in AppSettings. onMenuItemSelected swaps the page, saves the
 * position and refreshes the title and options menu, both of which read the saved position back.
 * Whether the drawer is open decides the title and whether a page menu shows.
 */
package com.valmero.guitarmaster.Activities;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import com.valmero.guitarmaster.Adapters.ScaleChooserAdapter;
import com.valmero.guitarmaster.R;
import com.valmero.guitarmaster.prefs.AppSettings;
import com.valmero.guitarmaster.prefs.IntTriple;

import java.util.ArrayList;

/**
 * Launcher: one page at a time, chosen from the drawer rows by menu position.
 */
public class EUMMainActivity extends EUMActivity {
    static final int[] icons = {R.mipmap.ic_menu_chord_by_note, R.mipmap.ic_menu_chord_by_key,
            R.mipmap.ic_menu_scale, R.mipmap.ic_menu_chord_set};
    static final int[] titles = {R.string.title_chord_by_note, R.string.title_chord_by_key,
            R.string.title_scale, R.string.title_chord_set};
    // Chords by note has no menu.
    static final int[] menus = {0, R.menu.menu_chord_by_key, R.menu.menu_scale, R.menu.menu_chord_set};

    public DrawerLayout drawerLayout;
    public View drawerLeft;
    ScaleChooserAdapter menuAdapter;
    EUMFragment currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = (DrawerLayout) findViewById(R.id.main_drawer_layout);
        ListView list = (ListView) findViewById(R.id.main_drawer_list);
        drawerLeft = list;
        ArrayList<IntTriple> rows = new ArrayList<>();
        for (int i = 0; i < icons.length; i++) {
            // Each row pairs an icon and a title with its own position.
            rows.add(new IntTriple(icons[i], titles[i], i));
        }
        menuAdapter = new ScaleChooserAdapter(this, rows);
        list.setAdapter(menuAdapter);
        list.setOnItemClickListener(new MainItemClickListener(this));
        drawerLayout.addDrawerListener(new MainDrawerListener(this));
        // Must come after the adapter is set, because onMenuItemSelected calls
        // menuAdapter.notifyDataSetChanged.
        onMenuItemSelected(AppSettings.getInstance().getMenuPosition());
    }

    public void onMenuItemSelected(int position) {
        // Fresh pages are built on each call; a position outside 0-3 throws.
        EUMFragment[] pages = {new FragmentChordByNote(), new FragmentChordByKey(), new FragmentScale(),
                new FragmentChordSet()};
        currentPage = pages[position];
        getFragmentManager().beginTransaction().replace(R.id.main_content_frame, currentPage).commit();
        // Saved before updateActionBar and onCreateOptionsMenu, which take the title and menu from
        // it.
        AppSettings.getInstance().setMenuPosition(position);
        menuAdapter.notifyDataSetChanged();
        updateActionBar();
        new MainPanelRunnable(this).run();
    }

    public void updateActionBar() {
        boolean open = drawerLayout.isDrawerOpen(drawerLeft);
        setTitle(open ? R.string.app_name : titles[AppSettings.getInstance().getMenuPosition()]);
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int menuId = menus[AppSettings.getInstance().getMenuPosition()];
        // A 0 entry or an open drawer leaves the menu empty; returning true still displays it.
        if (menuId != 0 && !drawerLayout.isDrawerOpen(drawerLeft)) {
            getMenuInflater().inflate(menuId, menu);
        }
        return true;
    }

    @Override
    public void onShareCompleted() {
        super.onShareCompleted();
        // Only the page last chosen is refreshed.
        currentPage.refresh();
    }
}
