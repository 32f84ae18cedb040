/*
 * Creates a new VolumeCalculator on each call; the calculator holds no state.
 */
package app.volume;

public class VolumeCalculatorFactory {

    public VolumeCalculator createCalculator() {
        return new VolumeCalculator();
    }
}
