/*
 * Starts the real calculator through Main.main before each test, finds its Main frame and the
 * ShrinkingJLabel readout, and then drives it the way a user would. Buttons are clicked on the
 * event thread, keys are typed with a Robot, and menu items are clicked, after which the readout's
 * text and font or the resulting dialog and file are checked. Every window is disposed after each
 * test, and the tree-search helpers at the end find components by type or label.
 */
package norroro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.plus.neilsands.DawnButton;
import com.plus.neilsands.ShrinkingJLabel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Drives the calculator window as Main builds it, through its buttons, keys and menu.
public class CalculatorTest
{
  @BeforeEach
  public void start () throws Exception
  {
    Main.main (new String [0]);
    // Frame.getFrames also returns the frames that earlier tests disposed, so only a displayable
    // Main is taken.
    for (Frame frame : Frame.getFrames ())
      if (frame instanceof Main && frame.isDisplayable ())
        main = (Main) frame;
    // The readout is the first ShrinkingJLabel in tree order.
    readout = all (main, ShrinkingJLabel.class).get (0);
  }


  @AfterEach
  public void close ()
  {
    for (Window window : Window.getWindows ())
      window.dispose ();
  }


  @Test
  public void startShowsMenuKeypadAndBlankReadout () throws Exception
  {
    assertEquals ("Robin's Calculator v1.02", main.getTitle ());
    assertEquals ("Window", main.getJMenuBar ().getMenu (0).getText ());
    assertEquals ("[About, Website]", labels (main.getJMenuBar ().getMenu (0).getPopupMenu ()).toString ());
    assertEquals ("[7, 8, 9, \u00f7, 4, 5, 6, \u00d7, 1, 2, 3, -, 0, ., =, +]", labels (button ("7").getParent ()).toString ());
    assertEquals (" ", readout.getText ());
    // The readout sits below the keypad, so its top lies lower on screen than the bottom-row 0
    // button's.
    assertTrue (readout.getLocationOnScreen ().y > button ("0").getLocationOnScreen ().y);
  }


  @Test
  public void buttonsEnterTheExpressionAsTyped () throws Exception
  {
    press ("12.5\u00d74-3");
    // The blank readout's leading space stays in front of what is entered.
    assertEquals (" 12.5\u00d74-3", readout.getText ());
  }


  @Test
  public void equalsShowsTheAnswer () throws Exception
  {
    press ("7\u00f72=");
    assertEquals (" 7\u00f72=3.5", readout.getText ());
    press ("1\u00f70=");
    // After an answer, a digit starts afresh, so the leading space is gone; 1/0 in doubles is
    // Infinity.
    assertEquals ("1\u00f70=Infinity", readout.getText ());
  }


  @Test
  public void malformedExpressionShowsZero () throws Exception
  {
    press ("=");
    assertEquals (" =0", readout.getText ());
    press ("5+=");
    // The expression "5+" can't be evaluated, so it shows 0.
    assertEquals ("5+=0", readout.getText ());
  }


  @Test
  public void afterAnAnswerADigitStartsAfreshAndAnOperatorContinues () throws Exception
  {
    press ("7+3=+");
    assertEquals ("10+", readout.getText ());
    press ("2=4");
    // "2=" makes "10+2=12", and the digit 4 then replaces it.
    assertEquals ("4", readout.getText ());
  }


  @Test
  public void keysPressTheirButtonsAfterAClick () throws Exception
  {
    Robot robot = new Robot ();
    // The backspaces come before any click and change nothing.
    type (robot, "\b\b");
    assertEquals (" ", readout.getText ());
    Point point = button ("9").getLocationOnScreen ();
    robot.mouseMove (point.x + 5, point.y + 5);
    robot.mousePress (InputEvent.BUTTON1_DOWN_MASK);
    robot.mouseRelease (InputEvent.BUTTON1_DOWN_MASK);
    // Typed x and * both enter ×, / enters ÷ and Enter acts as =: 9×2×3 is 54, minus 2 and plus
    // 1.5 gives 53.5.
    type (robot, "x2*3-4/2+1.5\n");
    assertEquals (" 9\u00d72\u00d73-4\u00f72+1.5=53.5", readout.getText ());
    type (robot, "\b=");
    // Backspace drops the 5 of the answer, and = then reports 0 as for a malformed expression.
    assertEquals (" 9\u00d72\u00d73-4\u00f72+1.5=53.=0", readout.getText ());
  }


  @Test
  public void longReadoutShrinksAndClearingRestoresTheFont () throws Exception
  {
    press ("12345678901234567890");
    // Twenty digits are wider than the readout at its 64-point font.
    assertTrue (readout.getFont ().getSize () < 64);
    assertTrue (readout.getFontMetrics (readout.getFont ()).stringWidth (readout.getText ()) <= readout.getParent ().getWidth ());
    press ("=1");
    // A digit after the answer starts a short text, and the font is back at 64.
    assertEquals (64, readout.getFont ().getSize ());
  }


  @Test
  public void aboutShowsIconTitleAndWebsite () throws Exception
  {
    // invokeLater is used because the dialog is modal, so doClick doesn't return until the dialog
    // closes; invokeAndWait would block the test.
    SwingUtilities.invokeLater (() -> main.getJMenuBar ().getMenu (0).getItem (0).doClick ());
    JDialog dialog = null;
    // Polls every 50 ms with no timeout until a JDialog is showing.
    while (dialog == null || !dialog.isShowing ())
    {
      Thread.sleep (50);
      for (Window window : Window.getWindows ())
        if (window instanceof JDialog)
          dialog = (JDialog) window;
    }
    assertTrue (dialog.isModal () && dialog.getOwner () == main);
    List <String> texts = new ArrayList <String> ();
    boolean icon = false;
    for (JLabel label : all (dialog, JLabel.class))
    {
      texts.add (label.getText ());
      // Only an icon with a positive width counts, so an icon whose image never loaded fails the
      // check.
      icon |= label.getIcon () != null && label.getIcon ().getIconWidth () > 0;
    }
    assertTrue (icon);
    assertTrue (texts.contains ("Robin's Calculator v1.02"));
    assertTrue (texts.contains ("http://www.calculator-site.example/calculator/"));
  }


  // The build puts target/test-bin first on the tests' PATH; here it holds an xdg-open that
  // writes the address it is given to a file.
  @Test
  public void websiteOpensTheAddressInTheBrowser () throws Exception
  {
    Path opened = Path.of ("target/opened").toAbsolutePath ();
    Path opener = Path.of ("target/test-bin/xdg-open");
    Files.deleteIfExists (opened);
    Files.createDirectories (opener.getParent ());
    // The script writes to a .new file and then renames it, so the wait below never reads a
    // half-written address.
    Files.writeString (opener, "#!/bin/sh\necho \"$1\" > " + opened + ".new && mv " + opened + ".new " + opened + "\n");
    // Without the executable bit, the process start would fail.
    opener.toFile ().setExecutable (true);
    SwingUtilities.invokeAndWait (() -> main.getJMenuBar ().getMenu (0).getItem (1).doClick ());
    // Waits at most 100 × 50 ms, which is five seconds.
    for (int wait = 0; wait < 100 && !Files.exists (opened); wait++)
      Thread.sleep (50);
    // echo adds the trailing newline.
    assertEquals ("http://www.calculator-site.example/calculator/\n", Files.readString (opened));
  }


  // Clicks the button of each label in turn.
  private void press (String labels) throws Exception
  {
    for (char label : labels.toCharArray ())
    {
      DawnButton button = button (String.valueOf (label));
      // invokeAndWait makes each click finish before the next one, and a label with no button
      // gives null here.
      SwingUtilities.invokeAndWait (() -> button.doClick ());
    }
  }


  // Types the keys as on a US keyboard, where * and + take shift.
  private void type (Robot robot, String keys) throws Exception
  {
    for (char key : keys.toCharArray ())
    {
      boolean shift = key == '*' || key == '+';
      // getExtendedKeyCodeForChar is bypassed for * and +, which are typed as the shifted 8 and =
      // keys.
      int code = key == '*' ? KeyEvent.VK_8 : key == '+' ? KeyEvent.VK_EQUALS : KeyEvent.getExtendedKeyCodeForChar (key);
      if (shift)
        robot.keyPress (KeyEvent.VK_SHIFT);
      robot.keyPress (code);
      robot.keyRelease (code);
      if (shift)
        robot.keyRelease (KeyEvent.VK_SHIFT);
    }
    // Lets the event queue handle the keys before the test asserts.
    robot.waitForIdle ();
  }


  // The keypad button with the label.
  private DawnButton button (String label)
  {
    for (DawnButton button : all (main, DawnButton.class))
      if (button.getText ().equals (label))
        return button;
    // Null when no button has the label.
    return null;
  }


  // The labels of the buttons and menu items directly in the container, in order.
  private static List <String> labels (Container container)
  {
    List <String> labels = new ArrayList <String> ();
    for (Component component : container.getComponents ())
      labels.add (((AbstractButton) component).getText ());
    return labels;
  }


  // Every component of the type inside the container, in tree order.
  private static <T> List <T> all (Container container, Class <T> type)
  {
    List <T> found = new ArrayList <T> ();
    for (Component component : container.getComponents ())
    {
      if (type.isInstance (component))
        found.add (type.cast (component));
      // Every Swing component is a Container, so the search walks the whole tree, matched
      // components included.
      if (component instanceof Container)
        found.addAll (all ((Container) component, type));
    }
    return found;
  }


  /**
   * Both fields are set by start before each test.
   */
  private Main main;
  private ShrinkingJLabel readout;
}
