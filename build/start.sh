#!/usr/bin/env bash
# Starts the app under Robolectric (com.huawei.partner360phone.shell.AppShell), with the sign-in,
# portal API and mini-program package stand-ins on 127.0.0.1 when they are not running yet; commands are read from
# stdin ("help" lists them). The app reaches the stand-ins as corp.example and login.example (the manifest's
# base_url and login_url), which build/hosts, the JVM's hosts file, points at 127.0.0.1.
# Usage: bash build/start.sh [< commands.txt]
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile >&2
mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/start.cp >&2
cp="target/test-classes:target/classes:$(cat target/start.cp)"
pids=()
trap 'for p in "${pids[@]}"; do kill "$p" 2>/dev/null || true; done' EXIT
up() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }
if ! up 8361; then
    java -cp "$cp" server.SignInServer 8361 target/stub-data > target/signin.log 2>&1 & pids+=($!)
fi
if ! up 8360; then
    java -cp "$cp" server.PortalServer 8360 target/stub-data stubs/server/portal-data.json > target/portal.log 2>&1 & pids+=($!)
fi
if ! up 8362; then
    java -cp "$cp" server.WmPackageServer 8362 stubs/server/wm-apps > target/wmpackage.log 2>&1 & pids+=($!)
fi
for i in $(seq 50); do up 8360 && up 8361 && up 8362 && break; sleep 0.1; done
java -cp "$cp" --add-opens java.base/java.io=ALL-UNNAMED -Djdk.net.hosts.file=build/hosts -Djava.library.path=target/native -Drobolectric.usePreinstrumentedJars=false \
com.huawei.partner360phone.shell.AppShell
