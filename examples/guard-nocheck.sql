-- Guard modes on the smart-switch layout with the sensor check and the password on cancel off.
INSERT OR REPLACE INTO status(name, value) VALUES ('UseGuardSensorCheck', '0');
INSERT OR REPLACE INTO status(name, value) VALUES ('UseGuardReleasePW', '0');
INSERT OR REPLACE INTO device_set(name, value) VALUES ('BatchSW_Info', '1,22');
