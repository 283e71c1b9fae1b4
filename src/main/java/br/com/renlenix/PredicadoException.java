/*
 * Checked exception that carries only a message, set through its single constructor.
 */
package br.com.renlenix;

public class PredicadoException extends Exception {

	private static final long serialVersionUID = 1L;

	public PredicadoException(String msg) {
		super(msg);
	}
}
