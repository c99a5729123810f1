// Stand-in servers for msmart: a fresh-air unit (equipment type 1 iTrees, 2 ITS170) speaking Modbus RTU in cmd 0x1004 behind the relay.
package stub;

class FreshAir extends Sim {
    FreshAir(Store.Device device) {
        super(device);
    }
}
