#!/usr/bin/env bash
# The start command: runs the app under Robolectric as a phone would and writes a screenshot and
# the visible texts of the screen to target/start/.
#   tools/start.sh                                   the manifest's launcher activity
#   tools/start.sh .activity.DailyHoroscopeActivity 'sign_selected=leo;calling_source=main'
# Extras: name=value (a string) or name:int=value, separated by ';'; pref:name=value saves a
# preference first (tools/start.sh '' 'pref:theme=starry_night': the main screen in that theme).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -Pstart test -Dstart.activity="${1:-}" -Dstart.extras="${2:-}" -Dstart.out="${3:-}"
