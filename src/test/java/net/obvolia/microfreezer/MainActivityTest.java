/*
 * Robolectric tests that seed the shadow package manager with seven packages, start MainActivity,
 * and check how its two grids list them and react to taps and long presses. Each test calls start,
 * which fills the activity and grid fields that the helpers then read. The helpers tap or
 * long-press an item by package name, then read back the grid contents, the package's enabled
 * setting and the next started activity. Root access follows the root.denied system property,
 * which one test sets and tearDown clears.
 */
package net.obvolia.microfreezer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts MainActivity through the manifest's launcher intent, with user apps installed on the
 * package manager: "on" and "off" apps are enabled and disabled, "tool" ones have no launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private PackageManager pm;
	private MainActivity activity;
	private GridView frozenGrid;
	private GridView enabledGrid;

	@Before
	public void setUp() throws Exception {
		// Clears AppListManager's static instance field through reflection, so whatever an earlier
		// test left there does not carry into this one.
		Field instance = AppListManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// The shell tasks run at once on the calling thread, so each job is done when its call returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		pm = RuntimeEnvironment.getApplication().getPackageManager();
		install("app.on.one", true, true, 0);
		install("app.on.two", true, true, 0);
		install("app.on.tool", true, false, 0);
		install("app.off.one", false, true, 0);
		install("app.off.two", false, true, 0);
		// The system and updated-system packages appear in neither grid in the listing test, so
		// these two check that only user apps are shown.
		install("app.system", true, true, ApplicationInfo.FLAG_SYSTEM);
		install("app.updated", false, true, ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
	}

	@After
	public void tearDown() {
		// System properties outlive a single test in the JVM, so without this the root denial
		// would leak into later tests.
		System.clearProperty("root.denied");
	}

	/**
	 * Each package gets the label "Label <name>"; only launcher packages get a Main activity with
	 * a MAIN/LAUNCHER filter, so getLaunchIntentForPackage resolves for them and returns null for
	 * the tool one.
	 */
	private void install(String name, boolean enabled, boolean launcher, int flags) throws Exception {
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = name;
		info.applicationInfo.enabled = enabled;
		info.applicationInfo.flags = flags;
		info.applicationInfo.nonLocalizedLabel = "Label " + name;
		shadowOf(pm).installPackage(info);
		if (launcher) {
			ComponentName main = new ComponentName(name, name + ".Main");
			shadowOf(pm).addActivityIfNotPresent(main);
			IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
			filter.addCategory(Intent.CATEGORY_LAUNCHER);
			shadowOf(pm).addIntentFilterForActivity(main, filter);
		}
	}

	private void start() {
		Intent launch = pm.getLaunchIntentForPackage("net.obvolia.microfreezer");
		// Resolving the launch intent from the package manager also checks that the manifest
		// declares MainActivity as the launcher.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		// Runs work the activity posted to the main thread during setup, so the grids are filled
		// before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		frozenGrid = (GridView) activity.findViewById(R.id.gridView1);
		enabledGrid = (GridView) activity.findViewById(R.id.gridView2);
	}

	private static List<String> names(GridView grid) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Items come back in adapter order, so the list comparisons in the tests also check
			// ordering.
			names.add(((PackageInfo) grid.getAdapter().getItem(i)).packageName);
		}
		return names;
	}

	private void tap(GridView grid, String name) {
		// The name must be in the grid, since indexOf gives -1 otherwise; the clicked view is
		// passed as null.
		int position = names(grid).indexOf(name);
		grid.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void longPress(GridView grid, String name) {
		int position = names(grid).indexOf(name);
		// Calls the listener directly and requires true, meaning the long press was consumed.
		assertTrue(grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int state(String name) {
		return pm.getApplicationEnabledSetting(name);
	}

	private String nextStarted() {
		// Each call removes the intent it returns, so a later call sees only activities started
		// after it.
		Intent started = shadowOf(activity).getNextStartedActivity();
		return started == null ? null : started.getComponent().getClassName();
	}

	@Test
	public void withoutRootShowsNoticeAndFinishes() {
		System.setProperty("root.denied", "true");
		start();
		assertEquals("需要ROOT才能工作", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		// Neither grid view is found once root is missing, so no list is shown.
		assertNull(frozenGrid);
		assertNull(enabledGrid);
	}

	@Test
	public void withRootListsFrozenAndEnabledUserApps() {
		start();
		assertEquals(Arrays.asList("app.off.one", "app.off.two"), names(frozenGrid));
		assertEquals(Arrays.asList("app.on.one", "app.on.two", "app.on.tool"), names(enabledGrid));
		for (GridView grid : new GridView[] {frozenGrid, enabledGrid}) {
			// Reads the first laid-out cell of each grid to check that the adapter binds both the
			// label and an icon.
			TextView label = (TextView) grid.getChildAt(0).findViewById(R.id.textView1);
			assertEquals("Label " + names(grid).get(0), label.getText().toString());
			assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.imageView1)).getDrawable());
		}
	}

	@Test
	public void tapOnFrozenAppUnfreezesAndLaunchesIt() {
		start();
		tap(frozenGrid, "app.off.two");
		assertEquals(Arrays.asList("app.off.one"), names(frozenGrid));
		// The unfrozen app moves to the front of the enabled grid, not to its sorted place.
		assertEquals("app.off.two", names(enabledGrid).get(0));
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("app.off.two"));
		assertEquals("app.off.two.Main", nextStarted());
	}

	@Test
	public void longPressOnFrozenAppUnfreezesWithoutLaunch() {
		start();
		longPress(frozenGrid, "app.off.one");
		assertEquals(Arrays.asList("app.off.two"), names(frozenGrid));
		assertEquals("app.off.one", names(enabledGrid).get(0));
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("app.off.one"));
		assertNull(nextStarted());
	}

	@Test
	public void tapOnEnabledAppLaunchesItAndAppWithoutLauncherStartsNothing() {
		start();
		// Snapshots of both grids, so the test can check that taps on enabled apps move nothing.
		List<String> frozen = names(frozenGrid);
		List<String> enabled = names(enabledGrid);
		tap(enabledGrid, "app.on.two");
		assertEquals("app.on.two.Main", nextStarted());
		tap(enabledGrid, "app.on.tool");
		// The tool package has no launcher activity, so tapping it starts nothing.
		assertNull(nextStarted());
		assertEquals(frozen, names(frozenGrid));
		assertEquals(enabled, names(enabledGrid));
	}

	@Test
	public void longPressOnEnabledAppFreezesIt() {
		start();
		longPress(enabledGrid, "app.on.two");
		assertEquals(Arrays.asList("app.on.one", "app.on.tool"), names(enabledGrid));
		assertEquals("app.on.two", names(frozenGrid).get(0));
		// The shell's "pm disable" command is what sets this state on the package manager.
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("app.on.two"));
		assertNull(nextStarted());
	}
}
