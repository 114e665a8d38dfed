/*
 * Starts the sketch through its main method, finds the DataApp component in the window that opens,
 * and halts its animation after the first frame its pre hook sees. Each test then moves the sketch
 * forward with frame() and mouse(), reading its fields directly to check the node physics, filter
 * cutoffs, city switching, scrollbar effects on the springs, and sound shutdown. The test thread
 * and the sketch's animation thread share the app and held fields, so the setup order matters:
 * find the component, register the hook, then wait for the halt.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import processing.core.PApplet;
import processing.event.MouseEvent;
import toxi.physics2d.VerletParticle2D;
import toxi.physics2d.VerletSpring2D;

/**
 * Starts the sketch through DataApp.main, then holds its animation so that each frame and each
 * mouse event runs when the test asks for it, one at a time.
 */
public class DataAppTest {

    /**
     * Stays null until start finds the sketch's component among the window contents.
     */
    DataApp app;
    /**
     * Stays -1 until pre runs, then holds the frame count at which the loop was stopped; it is
     * volatile because pre sets it on the animation thread while start reads it on the test
     * thread.
     */
    volatile int held = -1;

    @BeforeEach
    void start() throws Exception {
        // Taken before main runs so that only windows opened by the sketch are searched.
        List<Frame> before = Arrays.asList(Frame.getFrames());
        DataApp.main(new String[0]);
        // Polls every 50 ms and fails after 60 s; it needs both the component and at least two
        // drawn frames before going on.
        for (int waited = 0; app == null || app.frameCount < 2; waited += 50) {
            assertTrue(waited < 60000, "the sketch did not draw its first frame");
            Thread.sleep(50);
            for (Frame f : Frame.getFrames()) {
                // Windows already open before main yield an empty array; each new window is cast
                // to a JFrame and its content pane's components are searched.
                for (Component c : before.contains(f) ? new Component[0] : ((JFrame) f).getContentPane().getComponents()) {
                    app = c instanceof DataApp ? (DataApp) c : app;
                }
            }
        }
        // From here on, the sketch calls this object's pre() before each draw.
        app.registerMethod("pre", this);
        // Waits until pre has stopped the loop and the frame it let through has finished, so
        // frameCount has moved past held.
        while (held < 0 || app.frameCount <= held) {
            Thread.sleep(20);
        }
    }

    /** Called by the sketch before each draw: the first call ends the animation after its frame. */
    public void pre() {
        // Only the first call acts; later calls, caused by redraw, find held already set.
        if (held < 0) {
            app.noLoop();
            held = app.frameCount;
        }
    }

    @AfterEach
    void quit() {
        // The window is disposed as well, so the next test's search finds only its own sketch.
        app.stop();
        app.frame.dispose();
    }

    /**
     * Runs exactly one draw: it asks for a redraw and waits until frameCount changes.
     */
    void frame() throws InterruptedException {
        int count = app.frameCount;
        app.redraw();
        while (app.frameCount == count) {
            Thread.sleep(5);
        }
    }

    void mouse(int action, float x, float y) {
        // Pointer coordinates are truncated to int; the tests check the results right after some
        // calls, so those events take effect without a frame.
        app.postEvent(new MouseEvent(null, System.currentTimeMillis(), action, 0, (int) x, (int) y, PApplet.LEFT, 1));
    }

    /** Puts the nodes at rest on a row 110 px apart, each still locked. */
    VerletParticle2D[] row() throws InterruptedException {
        VerletParticle2D[] nodes = app.verletdisplay.nodeArray;
        // Locking keeps the physics step from moving them; with j = 0..7, the nodes sit at x =
        // 100, 210, ..., 870 on y = 300.
        for (int j = 0; j < nodes.length; j++) {
            nodes[j].lock();
            nodes[j].set(100 + 110 * j, 300);
        }
        frame();
        return nodes;
    }

    void assertPlaying(int offset) {
        for (int i = 0; i < app.NUM_OF_SOUNDS_TO_LOAD; i++) {
            // For example, offset 17 expects sounds 17 to 24 to play and all others to be silent.
            boolean city = i >= offset && i < offset + 8;
            assertEquals(city, app.soundmanager.players[i].isPlaying(), "sound " + i);
        }
    }

    @Test
    void startsWithEightNodesAndLondonPlaying() {
        assertEquals(8, app.verletdisplay.physics.particles.size());
        // Every pair of the 8 nodes gets one spring: 8·7/2 = 28.
        assertEquals(28, app.verletdisplay.physics.springs.size());
        for (VerletParticle2D p : app.verletdisplay.physics.particles) {
            assertTrue(p.x >= 0 && p.x <= app.width && p.y >= 0 && p.y <= app.height);
        }
        for (int i = 0; i < 34; i++) {
            assertNotNull(app.soundmanager.players[i], "sound " + i);
        }
        assertEquals(0, app.LOCATION);
        assertPlaying(0);
    }

    @Test
    void pressSelectsAndLocksNodeDragMovesItReleaseUnlocks() throws Exception {
        VerletParticle2D[] nodes = row();
        for (VerletParticle2D p : nodes) {
            p.unlock();
        }
        // The press is 12 px right of and below node 3, yet still selects it.
        mouse(MouseEvent.PRESS, nodes[3].x + 12, nodes[3].y + 12);
        assertSame(nodes[3], app.verletdisplay.selected);

        mouse(MouseEvent.DRAG, 450, 420);
        assertEquals(450, nodes[3].x);
        assertEquals(420, nodes[3].y);
        // Node 2 is recorded before the step to show that the springs move it.
        float beforeX = nodes[2].x;
        frame();
        assertEquals(450, nodes[3].x, "a held node stays where it was put");
        assertNotEquals(beforeX, nodes[2].x, "the springs move the free nodes");

        // A 200 px jump from the last pointer position.
        mouse(MouseEvent.DRAG, 450, 620);
        assertEquals(420, nodes[3].y, "a pointer over 173 px away in one event leaves the node");

        mouse(MouseEvent.RELEASE, 450, 420);
        frame();
        assertNotEquals(450, nodes[3].x, "the released node moves again");
        // Releasing the mouse keeps the selection.
        assertSame(nodes[3], app.verletdisplay.selected);

        mouse(MouseEvent.PRESS, 30, 580);
        assertSame(nodes[3], app.verletdisplay.selected, "a press away from every node keeps the selection");
    }

    @Test
    void cutoffFollowsDistanceFromSelectedNode() throws Exception {
        row();
        for (int i = 0; i < 8; i++) {
            assertEquals(1, app.soundmanager.filters[i].frequency(), "closed before any selection");
        }
        VerletParticle2D[] nodes = app.verletdisplay.nodeArray;
        mouse(MouseEvent.PRESS, nodes[0].x, nodes[0].y);
        frame();
        // The selected node 0 opens fully; node 1, 110 px away, gets 2700; nodes 220 px or more
        // away stay at 1.
        assertEquals(6000, app.soundmanager.filters[0].frequency(), 0.01);
        assertEquals(2700, app.soundmanager.filters[1].frequency(), 0.01);
        for (int i = 2; i < 8; i++) {
            assertEquals(1, app.soundmanager.filters[i].frequency(), "sound " + i);
        }

        mouse(MouseEvent.PRESS, nodes[7].x, nodes[7].y);
        frame();
        assertEquals(1, app.soundmanager.filters[0].frequency(), "the old selection closes");
        assertEquals(6000, app.soundmanager.filters[7].frequency(), 0.01);
    }

    @Test
    void pressOnCityBandChangesCity() throws Exception {
        VerletParticle2D[] nodes = row();
        mouse(MouseEvent.PRESS, nodes[2].x, nodes[2].y);
        frame();

        mouse(MouseEvent.PRESS, 800, 200);
        assertEquals(0, app.LOCATION, "y = 200 lies between the bands");
        assertPlaying(0);

        // y = 225 falls in the third band, so LOCATION becomes 2 with offset 17.
        mouse(MouseEvent.PRESS, 800, 225);
        assertEquals(2, app.LOCATION);
        assertEquals(17, app.arrayOffset);
        assertEquals(17, app.labelOffset);
        assertPlaying(17);
        // The selected node 2 now drives filter 17 + 2 = 19.
        assertEquals(6000, app.soundmanager.filters[17 + 2].frequency(), 0.01, "Budapest's sounds follow the nodes");
        assertEquals(1, app.soundmanager.filters[17].frequency());
    }

    @Test
    void scrollbarsSetSpringStrengthAndLength() throws Exception {
        mouse(MouseEvent.PRESS, 900, 540);
        frame();
        // The handle centres on the pointer; its 184 px of travel from the bar's left edge read as 0..200.
        assertEquals((900 - 8 - 770) * 200f / 184, app.gui.bar1.getPos(), 0.01);
        // With the press at x = 900, the position is 122·200/184 ≈ 132.6, and each strength is
        // about 0.00663.
        for (VerletSpring2D s : app.verletdisplay.physics.springs) {
            assertEquals(app.gui.bar1.getPos() / 20000, s.strength, 1e-7);
        }
        // Dragging far past the right end clamps the position at 200.
        mouse(MouseEvent.DRAG, 2000, 540);
        frame();
        assertEquals(200, app.gui.bar1.getPos(), 0.01, "the handle stops at the bar's end");
        mouse(MouseEvent.RELEASE, 2000, 540);
        frame();

        mouse(MouseEvent.PRESS, 800, 570);
        frame();
        mouse(MouseEvent.DRAG, -100, 570);
        frame();
        assertEquals(0, app.gui.bar2.getPos(), 0.01, "the handle stops at the bar's start");
        // bar2 at 0 gives rest length 0, and bar1, still at 200, gives a strength of 200/20000 =
        // 0.01.
        for (VerletSpring2D s : app.verletdisplay.physics.springs) {
            assertEquals(0, s.restLength, 1e-4);
            assertEquals(0.01, s.strength, 1e-7);
        }
    }

    @Test
    void stopEndsTheSounds() throws Exception {
        // Two positions taken 300 ms apart must differ while the sound plays.
        int position = app.soundmanager.players[0].position();
        Thread.sleep(300);
        assertNotEquals(position, app.soundmanager.players[0].position(), "London plays");
        app.stop();
        Thread.sleep(300);
        // Sampled only after stop has had 300 ms to take effect, so the two readings must match.
        position = app.soundmanager.players[0].position();
        Thread.sleep(300);
        assertEquals(position, app.soundmanager.players[0].position());
    }
}
