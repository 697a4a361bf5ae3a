package com.plus.neilsands;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

// Helpers shared by the calculator's classes.
public class Engine
{
  // Returns the string less its last character; an empty string stays empty.
  public static String chomp (String text)
  {
    if (text.length () == 0)
      return text;
    return text.substring (0, text.length () - 1);
  }


  // Returns the URL of the named resource on the class path.
  public static URL getResource (String name)
  {
    return Engine.class.getClassLoader ().getResource (name);
  }


  // Shows a modal About dialog over the owner with the icon, the title and the website address.
  public static void showAboutDialog (JFrame owner, String website, String title, ImageIcon icon)
  {
    JOptionPane.showMessageDialog (owner, title + "\n" + website, "About", JOptionPane.PLAIN_MESSAGE, icon);
  }
}
