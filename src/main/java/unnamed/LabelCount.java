/*
 * Plain mutable holder pairing a text with an integer count through public fields.
 */
package unnamed;

public class LabelCount {
	public int count;
    public String text;
}
