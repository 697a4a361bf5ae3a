// Stand-in for the arity library's Symbols, which no registry here serves: it hands the
// arithmetic to exp4j.
package org.javia.arity;

import net.objecthunter.exp4j.ExpressionBuilder;

// Evaluates arithmetic expressions.
public class Symbols
{
  // Returns the value of the expression, in which the calculator's multiply and divide symbols
  // stand for * and /. Whatever exp4j can't evaluate comes back as a SyntaxException.
  public double eval (String expression) throws SyntaxException
  {
    try
    {
      return new ExpressionBuilder (expression.replace ('\u00d7', '*').replace ('\u00f7', '/')).build ().evaluate ();
    }
    catch (RuntimeException error)
    {
      throw new SyntaxException (error.getMessage ());
    }
  }
}
