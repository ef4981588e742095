package com.evdevel.android.device;

import android.os.Process;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;


/**
 * Stands in for the device's screen, touch panel and soft keyboard: starts the game (MainActivity
 * under Robolectric, a 960x540 landscape screen) and reads from standard input, one a line: "x y"
 * for a tap in screen pixels from the top left, "back" for the back key, "type" and a text for the
 * soft keyboard (into the input box that has the focus; "type" alone empties it), "pause" and
 * "resume" for leaving the game and coming back, an empty line to look again after the game has
 * gone on by itself (a long animation). Each is delivered through the game's window (a
 * tap to the Android dialog while one shows); then, once the screen has settled, each text that
 * showed meanwhile and is gone (a toast; not the steps of a label typing itself out) and what the
 * screen shows are printed as text (see
 * StartedGame.screen). End of input, or the game ending itself, ends the game. Run as a Java
 * program (main) on the test class path: the README's start command runs it in Maven's process.
 */
@RunWith(RobolectricTestRunner.class)
public class Device {

	public static void main(String[] args) {
		Result result = new JUnitCore().run(Device.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Whether one of the texts goes on from the text: a label typing itself out showed it on the way. */
	private static boolean typedOn(String text, Iterable<String> texts) {
		for (String other : texts) {
			if (other.length() > text.length() && other.startsWith(text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void play() throws Exception {
		// the screen goes to standard output; what the game itself prints goes to standard error
		PrintStream screen = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		System.setOut(System.err);
		StartedGame game = StartedGame.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		game.settle();
		screen.print(game.screen());
		String line;
		while ((line = in.readLine()) != null) {
			line = line.trim();
			String[] parts = line.split("\\s+");
			List<String> before = game.texts();
			if (line.isEmpty()) {
				screen.println("> look");
			} else if (line.equals("back")) {
				screen.println("> back");
				game.back();
			} else if (line.equals("pause")) {
				screen.println("> pause");
				game.pause();
			} else if (line.equals("resume")) {
				screen.println("> resume");
				game.resume();
			} else if (parts[0].equals("type")) {
				String text = line.substring(4).trim();
				screen.println("> type \"" + text + "\"");
				game.type(text);
			} else if (parts.length == 2 && parts[0].matches("\\d+") && parts[1].matches("\\d+")) {
				screen.println("> tap " + parts[0] + " " + parts[1]);
				game.tap(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
			} else {
				screen.println("? \"x y\" (screen pixels), \"back\", \"type text\", \"pause\" or \"resume\"");
				continue;
			}
			if (ShadowProcess.wasKilled(Process.myPid())) {
				screen.println("the game has ended");
				break;
			}
			Set<String> shown = game.settle();
			List<String> now = game.texts();
			shown.removeAll(before);
			shown.removeAll(now);
			for (String text : shown) {
				if (!text.isEmpty() && !typedOn(text, shown) && !typedOn(text, now)) {
					screen.println("  toast \"" + text + "\"");
				}
			}
			screen.print(game.screen());
		}
		game.stop();
	}
}
