/*
 * Robolectric tests check the app's compiled resources against the generated R class. They cover
 * ID-to-name mapping, the app label, the splash theme's resolved values and the header of selected
 * raw resources.
 */
package in.brinetix.gate;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void everyIdResolvesToItsTypeAndName() throws Exception {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field f : type.getFields()) {
                int id = f.getInt(null);
                // The nested class name, such as drawable, must equal the resource type name.
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                // Dots in resource names become underscores in R field names, so the entry name is
                // normalised before comparing.
                assertEquals(f.getName(), res.getResourceEntryName(id).replace('.', '_'));
            }
        }
    }

    @Test
    public void appLoadsWithLabelAndSplashTheme() {
        assertEquals("Gate", app.getApplicationInfo().loadLabel(app.getPackageManager()));
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(R.style.Theme_App_SplashScreen, true);
        TypedArray a = theme.obtainStyledAttributes(new int[] {android.R.attr.colorPrimary,
            android.R.attr.windowSplashScreenBackground, android.R.attr.windowSplashScreenAnimatedIcon});
        // Indices 0 to 2 follow the attribute array's order, and a default of 0 lets an unresolved
        // attribute fail the check.
        assertEquals(res.getColor(R.color.colorPrimary, null), a.getColor(0, 0));
        assertEquals(res.getColor(R.color.splashscreen_background, null), a.getColor(1, 0));
        assertEquals(R.drawable.splashscreen_logo, a.getResourceId(2, 0));
    }

    @Test
    public void fontsOpenAsTrueType() throws Exception {
        for (Field f : R.raw.class.getFields()) {
            // Only raw resources whose field names start with node_modules are checked.
            if (f.getName().startsWith("node_modules")) {
                try (DataInputStream in = new DataInputStream(res.openRawResource(f.getInt(null)))) {
                    // The first four bytes, read big-endian, must be the TrueType sfnt version
                    // 0x00010000.
                    assertEquals(0x10000, in.readInt());
                }
            }
        }
    }
}
