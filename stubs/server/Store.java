// Stand-in servers for msmart: the state the cloud, relay and LAN stand-ins share, in memory,
// seeded from data.json (accounts, their devices, the phones bound to each device).
package stub;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {

    static final class Account {
        String mobile;
        String password;
        String innerid;
        List<String> devices = new ArrayList<>();
    }

    static final class Device {
        String srcaddress;
        String name;
        String remark = "";
        int type;
        List<String> phones = new ArrayList<>();
        List<String> sub = new ArrayList<>();
        boolean offline;
        /** A thermostat's room temperature x10 (185 when not given). */
        Integer room;
        transient Sim sim;

        long address() {
            return Long.parseUnsignedLong(srcaddress, 16);
        }
    }

    Map<String, String> app;
    int version;
    int ismandatory;
    int ads;
    List<Account> accounts = new ArrayList<>();
    List<Device> devices = new ArrayList<>();
    private final transient Map<Long, Device> byAddress = new LinkedHashMap<>();

    static Store load(String path) throws IOException {
        Store s = new Gson().fromJson(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8), Store.class);
        for (Device d : s.devices) {
            d.sim = Sim.of(d);
            s.byAddress.put(d.address(), d);
        }
        return s;
    }

    synchronized Device device(long address) {
        return byAddress.get(address);
    }

    Account account(String mobile) {
        for (Account a : accounts) {
            if (a.mobile.equals(mobile)) {
                return a;
            }
        }
        return null;
    }

    Account accountById(String innerid) {
        for (Account a : accounts) {
            if (a.innerid.equals(innerid)) {
                return a;
            }
        }
        return null;
    }
}
