/*
 * The page shown is whichever position AppSettings already holds, since this test saves none.
 * Native graphics mode makes the drawn bitmap carry real pixels.
 */
package com.valmero.guitarmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.valmero.guitarmaster.Activities.EUMMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host: the launcher activity through the manifest's
 * application; saves target/screen.png and prints the page shown. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		EUMMainActivity activity = Robolectric.buildActivity(EUMMainActivity.class).setup().get();
		// Lets posted work finish so the screenshot shows the settled page.
		shadowOf(activity.getMainLooper()).idle();
		View screen = activity.getWindow().getDecorView();
		// Sized to the decor view; a zero width or height would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must already exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Page shown: " + activity.getTitle() + " ("
				+ activity.getFragmentManager().findFragmentById(R.id.main_content_frame).getClass().getSimpleName() + ")");
	}
}
