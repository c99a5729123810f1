// Stand-in servers for msmart: a floor-heating thermostat (BELL9, or a room of a BELL1/3/7 host) behind the relay.
package stub;

class Thermostat extends Sim {
    Thermostat(Store.Device device) {
        super(device);
    }
}
