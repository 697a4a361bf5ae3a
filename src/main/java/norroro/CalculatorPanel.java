package norroro;

import com.plus.neilsands.DawnButton;
import com.plus.neilsands.Engine;
import com.plus.neilsands.ShrinkingJLabel;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;

import org.javia.arity.Symbols;
import org.javia.arity.SyntaxException;

// Class to contain panel which has a readout on top and calculator buttons below.
public class CalculatorPanel extends JPanel implements ActionListener, KeyListener
{
  public CalculatorPanel ()
  {
    // The panel takes its own key events. updateReadoutPanel and undummy request focus back so
    // typing keeps working after a button click.
    addKeyListener (this);

    // Panel containing number-buttons.
    numbersPanel = new JPanel ();
    // A 4x4 grid with 5-pixel gaps, filled left to right, so the order of the add calls below sets
    // where each button sits.
    numbersPanel.setLayout (new GridLayout (4, 4, 5, 5));
    // Every button is also kept here so keyTyped can match a typed character against button
    // labels.
    buttons = new Vector <DawnButton> ();

    numberButtons = new DawnButton [10];
    for (int n = 0; n < numberButtons.length; n++)
    {
      // Handlers append the action command to the readout, so each button's label is also the text
      // it adds to the expression.
      numberButtons [n] = new DawnButton (Integer.toString (n), Color.RED);
      buttons.add (numberButtons [n]);
      numberButtons [n].addActionListener (numberActionListener);
    }

    // Divide button.
    final String divideString = "\u00f7";
    divideButton = new DawnButton (divideString, Color.BLUE);
    buttons.add (divideButton);
    divideButton.addActionListener (operatorActionListener);

    // Construction of first row: 7 8 9 /
    numbersPanel.add (numberButtons [7]);
    numbersPanel.add (numberButtons [8]);
    numbersPanel.add (numberButtons [9]);
    numbersPanel.add (divideButton);

    // Multiply button.
    final String multiplyString = "\u00d7";
    multiplyButton = new DawnButton (multiplyString, Color.BLUE);
    buttons.add (multiplyButton);
    multiplyButton.addActionListener (operatorActionListener);

    // Construction of second row: 4 5 6 x
    numbersPanel.add (numberButtons [4]);
    numbersPanel.add (numberButtons [5]);
    numbersPanel.add (numberButtons [6]);
    numbersPanel.add (multiplyButton);

    // Subtract button.
    final String subtractString = "-";
    subtractButton = new DawnButton (subtractString, Color.BLUE);
    buttons.add (subtractButton);
    subtractButton.addActionListener (operatorActionListener);

    // Construction of third row: 1 2 3 -
    numbersPanel.add (numberButtons [1]);
    numbersPanel.add (numberButtons [2]);
    numbersPanel.add (numberButtons [3]);
    numbersPanel.add (subtractButton);

    // Plus button.
    final String plusString = "+";
    plusButton = new DawnButton (plusString, Color.BLUE);
    buttons.add (plusButton);
    plusButton.addActionListener (operatorActionListener);

    // Equals button.
    final String equalsString = "=";
    equalsButton = new DawnButton (equalsString, Color.BLUE);
    buttons.add (equalsButton);
    equalsButton.addActionListener (this);

    // Point button.
    final String pointString = ".";
    pointButton = new DawnButton (pointString, Color.RED);
    buttons.add (pointButton);
    pointButton.addActionListener (numberActionListener);

    // Construction of fourth row: 0 . = +
    numbersPanel.add (numberButtons [0]);
    numbersPanel.add (pointButton);
    numbersPanel.add (equalsButton);
    numbersPanel.add (plusButton);
    add (numbersPanel);

    // Readout panel. The ShrinkingJLabel inside this will have a long text initially pre-set to be rather longer than any number
    // it has to show for the life of the application, and then the issue of variable-length text within it will be taken care of
    // by the class.
    readoutPanel = new JPanel ();
    readoutPanel.setBorder (new LineBorder (Color.BLACK, 1, true));
    readoutPanel.setBackground (new Color (197, 210, 225));
    readoutLabel = new ShrinkingJLabel ("9999999999");
    readoutLabel.setFont (fullSizeFont);
    readoutPanel.add (readoutLabel);
  }


  // KeyListenter method.  Ultimate effect is to emulate the equivalent button being pressed, and thus the relevant action listener
  // is invoked.
  public void keyTyped (KeyEvent e)
  {
    // The typed character becomes a one-character string so it can be compared with button labels.
    String keyChar = String.valueOf (e.getKeyChar ());
    // Keys that don't equal a button label are mapped here. The multiply and divide labels are
    // symbols no key produces, Enter stands for equals and backspace edits the readout directly.
    if (keyChar.equals ("x") || keyChar.equals ("*"))
      multiplyButton.doClick ();
    else
      if (keyChar.equals ("\n"))
        equalsButton.doClick ();
      else
        if (keyChar.equals ("\b"))
          chomp ();
        else
          if (keyChar.equals ("/"))
            divideButton.doClick ();
          else
          {
            // Any other key clicks the button with the same label. Labels are distinct, so at most
            // one matches, and unmatched keys do nothing.
            for (DawnButton dawnButton : buttons)
            {
              String buttonText = dawnButton.getText ();
              if (buttonText.equals (keyChar))
              {
                dawnButton.doClick ();
              }
            }
          }
  }
  // KeyListener method.
  public void keyPressed (KeyEvent e)
  {
  }
  // KeyListener method.
  public void keyReleased (KeyEvent e)
  {
  }


  // ActionListener method, for those buttons above which have not already been assigned the number ActionListener or the
  // operator ActionListener immediately after being constructed (i.e. solely positively assigned to
  // the equals button at the moment).
  public void actionPerformed (ActionEvent e)
  {
    String pressed = e.getActionCommand ();
    // Evaluates the expression built so far and appends the result, e.g. readout "2+3" becomes
    // "2+3=5". Keeping answer set lets the next key choose between starting fresh and continuing.
    if (pressed.equals ("="))
    {
      answer = new Answer (evaluate (readout));
      readout = readoutLabel.getText () + pressed + answer;
      updateReadoutPanel ();
    }
    else
      readout = readoutLabel.getText () + pressed;

    afterAllActions ();
  }


  // Shows the current readout text, replacing an empty readout with a single space.
  private void updateReadoutPanel ()
  {
    // Invalidating before and validating after the text change makes the label lay out again for
    // the new text length.
    readoutLabel.invalidate ();
    if (readout.length () == 0)
    {
      readout = " ";
      // Restores the full-size font for a fresh, empty readout.
      readoutLabel.setFont (fullSizeFont);
    }
    readoutLabel.setText (readout);
    readoutLabel.validate ();
    // Clicking a button takes focus, so it is handed back to the panel for key input.
    requestFocus ();
  }


  // Works out the value of a mathematical expression given as a Java String.
  private Double evaluate (String expr)
  {
    // A new Symbols per call, so nothing carries over between evaluations.
    Symbols symbols = new Symbols ();
    // An expression the parser rejects yields 0 after the message is printed, so "=" then shows 0
    // as the answer.
    Double val = 0.0;
    try
    {
      val = symbols.eval (expr);
    }
    catch (SyntaxException error)
    {
      System.out.println (error.getMessage ());
    }

    return val;
  }


  // Returns panel where the readout appears.
  public JPanel getReadoutPanel ()
  {
    return readoutPanel;
  }


  // ActionListener for the number and point buttons.
  private ActionListener numberActionListener = new ActionListener ()
  {
    public void actionPerformed (ActionEvent e)
    {
      String pressed = e.getActionCommand ();

      // After an answer has been shown, a number starts a fresh expression.
      if (answer != null)
      {
        readoutLabel.setFont (fullSizeFont);
        // E.g. after "2+3=5", pressing 7 leaves "7".
        readoutLabel.setText ("");
      }
      // Cleared so later digits and operators append instead of restarting.
      answer = null;
      readout = readoutLabel.getText () + pressed;

      afterAllActions ();
    }
  };


  // ActionListener for the addition, subtraction, division and multiplication buttons.
  private ActionListener operatorActionListener = new ActionListener ()
  {
    public void actionPerformed (ActionEvent e)
    {
      String pressed = e.getActionCommand ();

      // After an answer has been shown, an operator continues from that answer.
      if (answer != null)
      {
        readoutLabel.setFont (fullSizeFont);
        // E.g. after "2+3=5", pressing + leaves "5+".
        readoutLabel.setText (answer.toString ());
      }
      answer = null;
      readout = readoutLabel.getText () + pressed;

      afterAllActions ();
    }
  };


  // Removes the last character from the readout.
  private void chomp ()
  {
    // Backspacing the blank readout gives an empty string, which updateReadoutPanel turns back
    // into a single space.
    readout = Engine.chomp (readoutLabel.getText ());
    updateReadoutPanel ();
  }


  private void afterAllActions ()
  {
    updateReadoutPanel ();
  }


  // Replaces the placeholder text used to size the readout with a blank, and takes the keyboard focus.
  public void undummy ()
  {
    readout = " ";
    readoutLabel.setText (" ");
    requestFocus ();
  }


  private JPanel numbersPanel;
  private JPanel readoutPanel;


  private DawnButton [] numberButtons;
  private DawnButton divideButton;
  private DawnButton multiplyButton;
  private DawnButton subtractButton;
  private DawnButton plusButton;
  private DawnButton equalsButton;
  private DawnButton pointButton;


  private ShrinkingJLabel readoutLabel;


  private String readout;
  private Answer answer;


  private Vector <DawnButton> buttons;
  private Font fullSizeFont = new Font ("Arial", Font.BOLD, 64);


  private static final long serialVersionUID = 1L;
}
