package norroro;

import com.plus.neilsands.BrowserLauncher;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class Main extends JFrame implements ActionListener
{
  public static void main (String args [])
  {
    // The icon is loaded before the frame is built because the About dialog uses it.
    icon = new ImageIcon (com.plus.neilsands.Engine.getResource ("icon.jpg"));
    new Main ().init ();
  }


  // Creates menu bar, calculator panel and readout strip, then shows the window.
  public void init ()
  {
    JMenuBar menuBar = new JMenuBar ();
    JMenu windowMenu = new JMenu ("Window");
    aboutMenu = new JMenuItem ("About");
    // Both items send their label as the action command, which actionPerformed matches, so
    // renaming an item means changing the matching string there too.
    aboutMenu.addActionListener (this);
    windowMenu.add (aboutMenu);
    websiteMenu = new JMenuItem ("Website");
    windowMenu.add (websiteMenu);
    websiteMenu.addActionListener (this);
    menuBar.add (windowMenu);
    setJMenuBar (menuBar);

    // So that the application closes when the user presses the operating system cross.
    setDefaultCloseOperation (javax.swing.JFrame.EXIT_ON_CLOSE);
    setTitle (title);

    // Client area.
    getContentPane ().setLayout (new BorderLayout ());

    // Calculator buttons in the centre, readout strip below.
    calculatorPanel = new CalculatorPanel ();
    getContentPane ().add (calculatorPanel, BorderLayout.CENTER);
    // The calculator panel doesn't add its readout itself, so it only shows because the frame
    // places it at the bottom.
    readoutStrip = calculatorPanel.getReadoutPanel ();
    add (readoutStrip, BorderLayout.PAGE_END);

    // pack sizes the window while the readout still holds its long placeholder, so the strip is
    // wide enough. It must therefore come before undummy.
    pack ();

    // Passing null centres the window on the screen.
    setLocationRelativeTo (null);
    setVisible (true);

    // Clear the sizing placeholder now that the window has been laid out.
    calculatorPanel.undummy ();
  }


  // Menu commands.
  public void actionPerformed (ActionEvent e)
  {
    if (e.getActionCommand ().equals ("About"))
      com.plus.neilsands.Engine.showAboutDialog (this, websiteAddress, title, icon);
    else if (e.getActionCommand ().equals ("Website"))
      BrowserLauncher.openURL (websiteAddress);
  }


  private JPanel readoutStrip;
  private CalculatorPanel calculatorPanel;


  private static final String title = "Robin's Calculator v1.02";
  private JMenuItem aboutMenu;
  private JMenuItem websiteMenu;
  private String websiteAddress = "http://www.calculator-site.example/calculator/";
  private static ImageIcon icon;


  private static final long serialVersionUID = 1L;
}
