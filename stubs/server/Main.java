// Stand-in servers for msmart: starts the relay (TCP) with the state seeded from the data file.
// Ports: -Drelay.port (15879).
package stub;

public final class Main {
    public static void main(String[] args) throws Exception {
        Store store = Store.load(args.length > 0 ? args[0] : "stubs/server/data.json");
        Relay relay = new Relay(store, Integer.getInteger("relay.port", 15879));
        new Thread(relay, "relay").start();
        System.out.println("stand-ins ready");
    }
}
