-- Guard modes: sensors clear, out mode linked to the elevator call, lights and gas, bed mode linked
-- to its sensor check, release password 2580, manual buttons on.
INSERT OR REPLACE INTO status(name, value) VALUES ('OutModeLinkDevice', '외출방범설정/엘리베이터호출/일괄소등/가스닫기/');
INSERT OR REPLACE INTO status(name, value) VALUES ('InBedLinkDevice', '취침방범설정/일괄소등/');
INSERT OR REPLACE INTO status(name, value) VALUES ('UserPW', '2580');
INSERT OR REPLACE INTO setting(name, value) VALUES ('동체설정', '유선_동체_전체:사용함_외출:사용함_재택:사용함');
INSERT OR REPLACE INTO setting(name, value) VALUES ('디지털도어락', '사용함(유선)');
INSERT OR REPLACE INTO setting(name, value) VALUES ('매뉴얼', '(사용함)');
INSERT OR REPLACE INTO device(name, value) VALUES ('gateway_type', 300);
