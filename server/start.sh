#!/bin/sh
# Starts PostgreSQL and the app's Parse Server on localhost (config.json), then waits for its health check.
set -e
cd "$(dirname "$0")"
service postgresql start
sql() { su postgres -c "psql -tAc \"$1\""; }
[ "$(sql "SELECT 1 FROM pg_roles WHERE rolname='parse'")" = 1 ] || sql "CREATE ROLE parse LOGIN PASSWORD 'parse'"
[ "$(sql "SELECT 1 FROM pg_database WHERE datname='parse'")" = 1 ] || sql "CREATE DATABASE parse OWNER parse"
nohup node_modules/.bin/parse-server config.json > parse.log 2>&1 &
for i in $(seq 60); do
  node -e "fetch('http://localhost:1337/parse/health').then(r => process.exit(r.ok ? 0 : 1), () => process.exit(1))" && exit 0
  sleep 1
done
cat parse.log; exit 1
