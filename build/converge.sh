#!/usr/bin/env bash
# Dev helper (not part of the build): finds the largest set of src/main/java that compiles.
# Usage: build/converge.sh OUT_LIST [BUILD_DIR] [START_LIST]
# Compiles with everything but OUT_LIST left out (its '#' and '@' lines stay on top), adds every file that kotlinc or javac reports an
# error in to OUT_LIST, and repeats until the build compiles. OUT_LIST then fits build/excluded.txt.
set -uo pipefail
out=$1; bdir=${2:-target-converge}; start=${3:-}
base=$(cd "$(dirname "$0")/.." && pwd)
[ -n "$start" ] && cp "$start" "$out"; touch "$out"
# classes of an earlier round would stand in for files left out since: every round starts from the
# library classes alone (what build/aapt.sh put in classes/)
mvn -o -q generate-sources -Dbuild.dir="$base/$bdir" > /dev/null
[ -d "$base/$bdir/classes-libs" ] || cp -a "$base/$bdir/classes" "$base/$bdir/classes-libs"
for round in $(seq 1 40); do
  log=$bdir.log
  rm -rf "$base/$bdir/classes" && cp -a "$base/$bdir/classes-libs" "$base/$bdir/classes"
  mvn -o -q compile -Dbuild.dir="$base/$bdir" -Dstage.excluded="$(realpath "$out")" > "$log" 2>&1 && { echo "round $round: compiles ($(grep -c . "$out") left out)"; exit 0; }
  new=$(sed 's/\x1b\[[0-9;]*m//g' "$log" | grep -o "$bdir/staged/java/[^:]*\.\(kt\|java\)" | sed "s|^$bdir/staged/java/||" | sort -u)
  if [ -z "$new" ]; then echo "round $round: fails with no file to leave out, see $log"; exit 1; fi
  { grep '^[#@]' "$out"; { grep -v '^[#@]' "$out"; printf '%s\n' "$new"; } | sort -u; } > "$out.new"; mv "$out.new" "$out"
  echo "round $round: +$(printf '%s\n' "$new" | wc -l) left out, $(grep -c . "$out") in all"
done
