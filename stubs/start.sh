#!/usr/bin/env bash
# Builds and starts the stand-in servers (stubs/server: relay TCP 15879, LAN devices UDP 15880, cloud
# HTTP 80 and HTTPS 443 with a self-signed certificate that the tests trust through
# stubs/out/truststore.p12) in the background.
# Adds the /etc/hosts lines for the app's cloud host names when missing. Writes the process id to
# stubs/out/pid and the log to stubs/out/server.log; stop with: kill $(cat stubs/out/pid)
set -e
cd "$(dirname "$0")/.."
grep -q "api.smarthome.example" /etc/hosts || echo "127.0.0.1 api.vendor.example api.smarthome.example api.service.example api.device-cloud.example api.thermostat.example" >> /etc/hosts
gson=$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar
[ -f "$gson" ] || mvn -B -q dependency:get -Dartifact=com.google.code.gson:gson:2.10.1
mkdir -p stubs/out
if [ ! -f stubs/out/truststore.p12 ]; then
  hosts=dns:api.vendor.example,dns:api.smarthome.example,dns:api.service.example,dns:api.device-cloud.example,dns:api.thermostat.example
  keytool -genkeypair -alias cloud -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.smarthome.example -ext SAN=$hosts \
    -keystore stubs/out/cloud.p12 -storetype PKCS12 -storepass changeit
  keytool -exportcert -alias cloud -keystore stubs/out/cloud.p12 -storepass changeit -file stubs/out/cloud.cer
  keytool -importcert -noprompt -alias cloud -file stubs/out/cloud.cer -keystore stubs/out/truststore.p12 -storetype PKCS12 -storepass changeit
fi
javac -encoding UTF-8 -d stubs/out/classes -cp "$gson" stubs/server/*.java
java -cp "stubs/out/classes:$gson" stub.Main stubs/server/data.json > stubs/out/server.log 2>&1 &
echo $! > stubs/out/pid
for i in $(seq 50); do grep -q "stand-ins ready" stubs/out/server.log && exit 0; sleep 0.2; done
cat stubs/out/server.log; exit 1
