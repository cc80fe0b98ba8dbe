#!/bin/bash
# Stands in for the PHP/MySQL server's database host: starts the local MariaDB (Debian mariadb-server)
# if it is not running and creates the database `spedizioni` and its user. Idempotent.
# The stand-in (server.Main) creates the tables from schema.sql and loads seed.sql when the database is empty.
set -e
DB_NAME="${DB_NAME:-spedizioni}"
DB_USER_NAME="${DB_USER_NAME:-DB_USER}"
DB_USER_PASS="${DB_USER_PASS:-DB_PASSWORD}"

if ! mysqladmin ping --silent >/dev/null 2>&1; then
    service mariadb start >/dev/null 2>&1 || true
    if ! mysqladmin ping --silent >/dev/null 2>&1; then
        mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld 2>/dev/null || true
        (mysqld_safe >/dev/null 2>&1 &)
    fi
    for i in $(seq 1 60); do
        mysqladmin ping --silent >/dev/null 2>&1 && break
        sleep 1
    done
fi
mysqladmin ping --silent >/dev/null 2>&1 || { echo "MariaDB did not start" >&2; exit 1; }

mysql -uroot <<SQL
CREATE DATABASE IF NOT EXISTS \`$DB_NAME\` CHARACTER SET latin1;
CREATE USER IF NOT EXISTS '$DB_USER_NAME'@'localhost' IDENTIFIED BY '$DB_USER_PASS';
CREATE USER IF NOT EXISTS '$DB_USER_NAME'@'127.0.0.1' IDENTIFIED BY '$DB_USER_PASS';
CREATE USER IF NOT EXISTS '$DB_USER_NAME'@'::1' IDENTIFIED BY '$DB_USER_PASS';
GRANT ALL PRIVILEGES ON \`$DB_NAME\`.* TO '$DB_USER_NAME'@'localhost';
GRANT ALL PRIVILEGES ON \`$DB_NAME\`.* TO '$DB_USER_NAME'@'127.0.0.1';
GRANT ALL PRIVILEGES ON \`$DB_NAME\`.* TO '$DB_USER_NAME'@'::1';
FLUSH PRIVILEGES;
SQL
echo "MariaDB ready: database $DB_NAME, user $DB_USER_NAME"
