/*
 * Pages through the instructions screen by touch down events and runs its final paddling demo to
 * completion. A fresh page's text must show up among the drawn strings.
 */
package com.android.RiverBlastLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

public class InstructionsTest extends AppTest {

	@Test
	public void touchesTurnThePagesAndTheDemoEndsAtMainMenu() throws Exception {
		Instructions instructions = start(Instructions.class);
		surface(instructions).create();
		assertTrue(surface(instructions).texts.contains("River Blast is a touch"));

		touch(instructions, MotionEvent.ACTION_DOWN, 160, 240);
		assertTrue(surface(instructions).texts.contains("Your goal is to complete"));
		// Seven more touches reach page nine, and still no activity has started.
		for (int page = 3; page <= 9; page++)
			touch(instructions, MotionEvent.ACTION_DOWN, 160, 240);
		assertTrue(surface(instructions).texts.contains("Back strokes turn faster"));
		assertNull(started(instructions));

		// the tenth page is the paddling demo
		touch(instructions, MotionEvent.ACTION_DOWN, 160, 240);
		InstructionsView view = (InstructionsView) content(instructions);
		// The demo thread is joined for up to 60 s; it must draw "01:00" and start MainMenu.
		view.getDemoThread().join(60000);
		assertTrue(surface(instructions).texts.contains("01:00"));
		assertEquals(MainMenu.class.getName(), started(instructions));
	}
}
