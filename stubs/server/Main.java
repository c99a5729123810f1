// Stand-in servers for msmart: starts the relay (TCP), the LAN devices (UDP) and the cloud (HTTP,
// HTTPS) with the state seeded from the data file. Ports: -Drelay.port (15879), -Dlan.port (15880),
// -Dhttp.port (80), -Dhttps.port (443);
// the HTTPS key is stubs/out/cloud.p12 (made by stubs/start.sh).
package stub;

public final class Main {
    public static void main(String[] args) throws Exception {
        Store store = Store.load(args.length > 0 ? args[0] : "stubs/server/data.json");
        Relay relay = new Relay(store, Integer.getInteger("relay.port", 15879));
        new Thread(relay, "relay").start();
        new Thread(new Lan(store, Integer.getInteger("lan.port", 15880)), "lan").start();
        new Cloud(store).start(Integer.getInteger("http.port", 80), Integer.getInteger("https.port", 443), "stubs/out/cloud.p12");
        System.out.println("stand-ins ready");
    }
}
