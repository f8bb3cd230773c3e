package com.welmero.checker.eval;

/**
 * Raised when an OCL expression cannot be evaluated, e.g. a division by zero or a failed
 * oclAsType. The constraint checker reports it as an evaluation error.
 */
public class ExceptionEvaluate extends Exception
{
    public ExceptionEvaluate(String message)
    {
        super(message);
    }
}
