// Stand-in for the arity library's Symbols, which no registry here serves: it hands the
// arithmetic to exp4j.
package org.javia.arity;

import net.objecthunter.exp4j.ExpressionBuilder;
import net.objecthunter.exp4j.operator.Operator;

// Evaluates arithmetic expressions.
public class Symbols
{
  // Returns the value of the expression, in which the calculator's multiply and divide symbols
  // stand for * and /. Whatever exp4j can't parse comes back as a SyntaxException.
  public double eval (String expression) throws SyntaxException
  {
    try
    {
      return new ExpressionBuilder (expression.replace ('\u00d7', '*').replace ('\u00f7', '/')).operator (divide).build ().evaluate ();
    }
    catch (IllegalArgumentException error)
    {
      throw new SyntaxException (error.getMessage ());
    }
  }


  // Divides as doubles do, so dividing by zero gives an infinite or NaN value, where exp4j's own
  // division refuses it.
  private static final Operator divide = new Operator ("/", 2, true, Operator.PRECEDENCE_DIVISION)
  {
    public double apply (double... operands)
    {
      return operands [0] / operands [1];
    }
  };
}
