// Stand-in for the arity library's SyntaxException, which no registry here serves.
package org.javia.arity;

// Thrown for an expression that can't be evaluated.
public class SyntaxException extends Exception
{
  public SyntaxException (String message)
  {
    super (message);
  }


  private static final long serialVersionUID = 1L;
}
