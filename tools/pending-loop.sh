#!/bin/bash
# The compile-and-move loop: puts every file of src/pending/java into src/main/java, compiles, moves each file
# that has an error back to src/pending/java, and repeats until the build succeeds. Files named in
# tools/pending-keep.txt (first-commit copies of library classes, see README) always go back.
# Usage, from the project root: bash tools/pending-loop.sh      (about 10 minutes; logs in target/pending-loop)
set -u
cd "$(dirname "$0")/.."
mkdir -p target/pending-loop
cp -r src/pending/java/. src/main/java/ && rm -rf src/pending/java/*
back() { mkdir -p "src/pending/java/$(dirname "$1")"; mv "src/main/java/$1" "src/pending/java/$1"; }
while read -r f; do [ -n "$f" ] && [ -f "src/main/java/$f" ] && back "$f"; done < tools/pending-keep.txt
for i in $(seq 1 40); do
  log=target/pending-loop/round-$i.log
  mvn -B compile > "$log" 2>&1
  if grep -q "BUILD SUCCESS" "$log"; then echo "round $i: BUILD SUCCESS"; break; fi
  files=$( (grep -oE "^\[ERROR\] file://[^:]+\.(kt|java)" "$log" | sed 's#^\[ERROR\] file://##'
            grep -oE "^\[ERROR\] /[^:]+\.java" "$log" | sed 's#^\[ERROR\] ##') | grep "/src/main/java/" | sort -u)
  n=$(echo "$files" | grep -c .)
  echo "round $i: $n files with errors"
  if [ "$n" = 0 ]; then echo "errors outside src/main/java: see $log"; exit 1; fi
  for f in $files; do back "${f#$PWD/src/main/java/}"; done
done
