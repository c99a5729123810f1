// Stand-in servers for msmart: a simulated device behind the relay. It keeps its state and answers
// each request with the request's index (reads 0x80, writes 0x81). The commands every device
// knows: 0x000A lists the bound phones, 0x0008 unbinds a phone.
package stub;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

class Sim {
    final Store.Device device;

    Sim(Store.Device device) {
        this.device = device;
    }

    static Sim of(Store.Device d) {
        switch (d.srcaddress.substring(0, 4)) {
            case "8002":
            case "8004":
            case "9000":
            case "9001":
            case "9002":
            case "9003":
                return new Thermostat(d);
            case "8200":
                return new FreshAir(d);
            case "8300":
                return new S1(d);
            default:
                return new Sim(d);
        }
    }

    /** The frames to send back for a request addressed to this device. */
    List<Frame> handle(Frame req) {
        synchronized (device) {
            byte[] answer = answer(req);
            return answer == null ? Collections.<Frame>emptyList() : Collections.singletonList(req.reply(answer));
        }
    }

    byte[] answer(Frame req) {
        switch (req.cmd) {
            case 0x000A: {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(device.phones.size());
                for (String p : device.phones) {
                    out.write(Frame.u64(Long.parseLong(p)), 0, 8);
                }
                return out.toByteArray();
            }
            case 0x0008: {
                String phone = String.valueOf(ByteBuffer.wrap(req.data).getLong());
                return new byte[]{(byte) (device.phones.remove(phone) ? 0 : 1)};
            }
            default:
                return null;
        }
    }
}
