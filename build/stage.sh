#!/usr/bin/env bash
# Usage: build/stage.sh SRC_DIR[:SRC_DIR...] STAGED_DIR EXCLUDED_LIST [INCLUDE_GLOB]   (exec-maven-plugin)
# Copies every .java/.kt file of each SRC_DIR to STAGED_DIR (hard links where it can), less the files
# that EXCLUDED_LIST names: one path or bash glob a line, relative to SRC_DIR ('**' spans folders,
# a folder stands for all below it); '#' starts a comment; '@FILE' reads another list.
# INCLUDE_GLOB (default **) keeps only the files it matches (tests: -Dtest.include='com/x/**').
# kotlin-maven-plugin has no excludes, so the staged tree is what kotlinc and javac compile.
set -euo pipefail
out=$2; list=$3; include=${4:-**}
shopt -s globstar nullglob
declare -A skip=()
read_list() {
  local line f
  while IFS= read -r line || [ -n "$line" ]; do
    line=${line%%#*}; line=$(echo "$line" | xargs)
    [ -n "$line" ] || continue
    if [ "${line:0:1}" = "@" ]; then read_list "$(dirname "$1")/${line:1}"; continue; fi
    for f in $line; do
      if [ -d "$f" ]; then for g in "$f"/**/*.java "$f"/**/*.kt; do skip[$g]=1; done; else skip[$f]=1; fi
    done
  done < "$1"
}
list=$(cd "$(dirname "$list")" && pwd)/$(basename "$list")
rm -rf "$out" && mkdir -p "$out"
n=0
IFS=: read -r -a srcs <<< "$1"
for src in "${srcs[@]}"; do
mkdir -p "$src"; cd "$src"
skip=(); [ -f "$list" ] && read_list "$list"
for f in $include; do
  [ -f "$f" ] || { [ -d "$f" ] && continue; }
  case $f in *.java|*.kt) ;; *) continue ;; esac
  [ -n "${skip[$f]:-}" ] && continue
  mkdir -p "$out/$(dirname "$f")"
  cp -l "$f" "$out/$f" 2>/dev/null || cp "$f" "$out/$f"
  n=$((n + 1))
done
done
echo "stage: $n source files in, ${#skip[@]} left out ($list)"
