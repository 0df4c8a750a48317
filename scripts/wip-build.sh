#!/usr/bin/env bash
# Developer aid while files join the build: builds with the files listed in .wip/NAME.txt (paths under
# src/main/java or src/test/java, one a line) taken off the pom's lists of files not yet built, in target-NAME/.
# Usage: scripts/wip-build.sh NAME [maven goals and flags...]   (default goal: test-compile)
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd); cd "$root"
name=$1; shift
mkdir -p .wip; touch ".wip/$name.txt"
python3 - "$name" <<'PY'
import sys, re
name = sys.argv[1]
wip = {l.strip() for l in open(f".wip/{name}.txt") if l.strip() and not l.startswith("#")}
wip |= {w.split("src/main/java/",1)[-1].split("src/test/java/",1)[-1] for w in wip}
out = []
for line in open("pom.xml"):
    m = re.match(r'\s*<exclude name="([^"]+)"/>', line)
    if m and m.group(1) in wip: continue
    out.append(line)
open(f"pom-wip-{name}.xml", "w").write("".join(out))
PY
[ $# -eq 0 ] && set -- test-compile
exec mvn -q -f "pom-wip-$name.xml" -Dbuild.dir="$root/target-$name" "$@"
