/*
 * Generic interface whose single no-argument method get returns a T.
 */
package app.inject;

public interface Provider<T> {
	
    T get();
    
}
