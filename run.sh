#!/usr/bin/env bash
# The app's commands (see README.md).
#   ./run.sh setup          once per machine (root): Debian's aapt and framework-res.apk
#   ./run.sh test [mvn args]    clean build and every test
#   ./run.sh start [mvn args]   start the app under Robolectric: the manifest's Application, then the
#                           launcher activity (or -Dlaunch.activity=... with -Dlaunch.extras=k=v,...);
#                           prints the view tree and writes app/target/launch.png
set -euo pipefail
cd "$(dirname "$0")"
cmd=${1:-test}
shift || true
export MAVEN_OPTS="${SMARTLIFE_MAVEN_OPTS:--Xmx6g -Xss8m}"
need_aapt() {
  if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    echo "aapt or framework-res.apk missing: run ./run.sh setup" >&2
    exit 1
  fi
}
case "$cmd" in
  setup)
    apt-get update -q
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res ;;
  test)
    need_aapt
    mvn -B clean test "$@" ;;
  start)
    need_aapt
    mvn -B -Dstyle.color=never test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false "$@" \
      | grep -E '\[launch\]|^  |Tests run:|ERROR|FAIL|BUILD' ;;
  *)
    echo "usage: $0 setup|test|start" >&2
    exit 2 ;;
esac
