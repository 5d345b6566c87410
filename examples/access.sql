-- Access log on a door-camera panel (type 56): seven entries (dates in local time), two pages.
-- Start on it with -Dextras=MENU_START_ID=4031.
INSERT OR REPLACE INTO device_set(name, value) VALUES ('RFDoorCAM_Info', '1,56');
INSERT INTO access_log(kind, serial, date) VALUES ('SMART_KEY', '0012', strftime('%s', '2024-05-01 09:30:00', 'utc') * 1000);
INSERT INTO access_log(kind, serial, date) VALUES ('PASSWORD', '', strftime('%s', '2024-05-02 18:05:00', 'utc') * 1000);
INSERT INTO access_log(kind, serial, date) VALUES ('WALLPAD', '', strftime('%s', '2024-05-03 07:10:20', 'utc') * 1000);
INSERT INTO access_log(kind, serial, date) VALUES ('SMART_KEY_DETECTION', '0034', strftime('%s', '2024-05-04 12:00:05', 'utc') * 1000);
INSERT INTO access_log(kind, serial, date) VALUES ('PASSWORD', '', strftime('%s', '2024-05-05 21:45:00', 'utc') * 1000);
INSERT INTO access_log(kind, serial, date) VALUES ('SMART_KEY', '0056', strftime('%s', '2024-05-06 08:15:30', 'utc') * 1000);
INSERT INTO access_log(kind, serial, date) VALUES ('WALLPAD', '', strftime('%s', '2024-05-07 16:20:00', 'utc') * 1000);
