#!/bin/bash
# Starts the app under Robolectric against the stand-in service, runs the steps of a file and prints
# the screen after each (README: "Run the app").
set -euo pipefail
usage="usage: bash run.sh STEPS_FILE [--config phone|landscape|tablet]"
steps="" config=phone
while [ $# -gt 0 ]; do
  case "$1" in
    --config) config="${2:-}"; shift $(( $# > 1 ? 2 : 1 )) ;;
    --config=*) config="${1#--config=}"; shift ;;
    -h|--help) echo "$usage"; exit 0 ;;
    *) steps="$1"; shift ;;
  esac
done
case "$config" in phone|landscape|tablet) ;; *) echo "$usage" >&2; exit 2 ;; esac
[ -f "$steps" ] || { echo "$usage" >&2; exit 2; }
steps="$(cd "$(dirname "$steps")" && pwd)/$(basename "$steps")"
cwd="$PWD"
cd "$(dirname "$0")"
exec mvn -B -q -Dstyle.color=never test -Dtest=RunSteps -Dsurefire.failIfNoSpecifiedTests=false \
  -Dsteps="$steps" -Dconfig="$config" -Dhost.cwd="$cwd"
