// Stand-in servers for msmart: the S1 air sensor behind the relay.
package stub;

class S1 extends Sim {
    S1(Store.Device device) {
        super(device);
    }
}
